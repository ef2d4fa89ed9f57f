package lanritia.cupi2.collections.text.huffman;

import java.util.Map;
import java.util.PriorityQueue;

/**
 * Nodo del árbol de un código de Huffman. Una hoja representa un carácter; un nodo interno tiene dos hijos, y su
 * código es el de su padre seguido de 0 hacia el izquierdo o de 1 hacia el derecho.
 */
class NodoHuffman implements Comparable<NodoHuffman>
{
    /**
     * El carácter de una hoja; sin uso en un nodo interno
     */
    final char caracter;

    /**
     * La suma de las frecuencias de los caracteres bajo este nodo
     */
    final int frecuencia;

    /**
     * El orden de creación del nodo, que desempata frecuencias iguales para que el árbol sea siempre el mismo
     */
    final int orden;

    /**
     * El hijo del bit 0, o null en una hoja
     */
    final NodoHuffman izquierdo;

    /**
     * El hijo del bit 1, o null en una hoja
     */
    final NodoHuffman derecho;

    /**
     * Construye un nodo.
     * @param elCaracter El carácter de una hoja
     * @param laFrecuencia La frecuencia del nodo
     * @param elOrden El orden de creación del nodo
     * @param elIzquierdo El hijo del bit 0, o null
     * @param elDerecho El hijo del bit 1, o null
     */
    private NodoHuffman( char elCaracter, int laFrecuencia, int elOrden, NodoHuffman elIzquierdo, NodoHuffman elDerecho )
    {
        caracter = elCaracter;
        frecuencia = laFrecuencia;
        orden = elOrden;
        izquierdo = elIzquierdo;
        derecho = elDerecho;
    }

    /**
     * Indica si el nodo es una hoja.
     * @return true si el nodo representa un carácter
     */
    boolean esHoja( )
    {
        return izquierdo == null;
    }

    /**
     * Ordena los nodos por frecuencia y, a igual frecuencia, por orden de creación.
     * @param otro El nodo con el que se compara
     * @return negativo, cero o positivo si este nodo va antes, es el mismo o va después
     */
    public int compareTo( NodoHuffman otro )
    {
        return frecuencia != otro.frecuencia ? Integer.compare( frecuencia, otro.frecuencia ) : Integer.compare( orden, otro.orden );
    }

    /**
     * Construye el árbol de Huffman de unas frecuencias: une una y otra vez los dos nodos de menor frecuencia. Las
     * mismas frecuencias dan siempre el mismo árbol.
     * @param frecuencias La frecuencia de cada carácter, en orden ascendente de carácter
     * @return la raíz del árbol, una hoja si hay un solo carácter, o null si no hay ninguno
     */
    static NodoHuffman construirArbol( Map<Character, Integer> frecuencias )
    {
        PriorityQueue<NodoHuffman> cola = new PriorityQueue<NodoHuffman>( );
        int orden = 0;
        for( Map.Entry<Character, Integer> entrada : frecuencias.entrySet( ) )
        {
            cola.add( new NodoHuffman( entrada.getKey( ), entrada.getValue( ), orden++, null, null ) );
        }
        while( cola.size( ) > 1 )
        {
            NodoHuffman menor = cola.poll( );
            NodoHuffman siguiente = cola.poll( );
            cola.add( new NodoHuffman( '\0', menor.frecuencia + siguiente.frecuencia, orden++, menor, siguiente ) );
        }
        return cola.poll( );
    }
}
