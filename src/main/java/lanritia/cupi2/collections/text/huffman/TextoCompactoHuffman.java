package lanritia.cupi2.collections.text.huffman;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import lanritia.cupi2.collections.text.Texto;

/**
 * Un texto comprimido con un código de Huffman.<br>
 * El archivo que escribe salvar tiene, en este orden: el número de caracteres del texto, el número de caracteres
 * distintos, cada carácter distinto con su frecuencia, y los bits del código de cada carácter del texto empacados en
 * bytes desde el bit más alto. El código se reconstruye de las frecuencias.
 */
public class TextoCompactoHuffman
{
    // -----------------------------------------------------------------
    // Atributos
    // -----------------------------------------------------------------

    /**
     * El número de caracteres del texto original
     */
    private int longitud;

    /**
     * La frecuencia de cada carácter del texto, en orden ascendente de carácter
     */
    private TreeMap<Character, Integer> frecuencias;

    /**
     * Los bits del texto codificado, empacados en bytes
     */
    private byte[] bits;

    // -----------------------------------------------------------------
    // Constructores
    // -----------------------------------------------------------------

    /**
     * Comprime un texto.
     * @param texto Los caracteres del texto. texto != null
     */
    public TextoCompactoHuffman( String texto )
    {
        longitud = texto.length( );
        frecuencias = new TreeMap<Character, Integer>( );
        for( int i = 0; i < longitud; i++ )
        {
            frecuencias.merge( texto.charAt( i ), 1, Integer::sum );
        }

        Map<Character, String> codigos = new HashMap<Character, String>( );
        asignarCodigos( NodoHuffman.construirArbol( frecuencias ), "", codigos );

        long totalBits = 0;
        for( Map.Entry<Character, Integer> entrada : frecuencias.entrySet( ) )
        {
            totalBits += ( long )entrada.getValue( ) * codigos.get( entrada.getKey( ) ).length( );
        }
        bits = new byte[ ( int )( ( totalBits + 7 ) / 8 ) ];
        int posicion = 0;
        for( int i = 0; i < longitud; i++ )
        {
            String codigo = codigos.get( texto.charAt( i ) );
            for( int j = 0; j < codigo.length( ); j++ )
            {
                if( codigo.charAt( j ) == '1' )
                {
                    bits[ posicion / 8 ] |= 0x80 >>> ( posicion % 8 );
                }
                posicion++;
            }
        }
    }

    /**
     * Lee un texto comprimido de un archivo escrito por salvar.
     * @param archivo El archivo
     * @throws IOException El archivo no se pudo leer o no tiene el formato esperado.
     */
    public TextoCompactoHuffman( File archivo ) throws IOException
    {
        try( DataInputStream entrada = new DataInputStream( new BufferedInputStream( new FileInputStream( archivo ) ) ) )
        {
            longitud = entrada.readInt( );
            int distintos = entrada.readInt( );
            frecuencias = new TreeMap<Character, Integer>( );
            for( int i = 0; i < distintos; i++ )
            {
                frecuencias.put( entrada.readChar( ), entrada.readInt( ) );
            }
            bits = entrada.readAllBytes( );
        }
    }

    // -----------------------------------------------------------------
    // Métodos públicos
    // -----------------------------------------------------------------

    /**
     * Guarda el texto comprimido en un archivo.
     * @param archivo El archivo, que se crea o se reemplaza
     * @throws IOException El archivo no se pudo escribir.
     */
    public void salvar( File archivo ) throws IOException
    {
        try( DataOutputStream salida = new DataOutputStream( new BufferedOutputStream( new FileOutputStream( archivo ) ) ) )
        {
            salida.writeInt( longitud );
            salida.writeInt( frecuencias.size( ) );
            for( Map.Entry<Character, Integer> entrada : frecuencias.entrySet( ) )
            {
                salida.writeChar( entrada.getKey( ) );
                salida.writeInt( entrada.getValue( ) );
            }
            salida.write( bits );
        }
    }

    /**
     * Recupera el texto original.
     * @return el texto, igual al que se comprimió
     */
    public Texto descomprimir( )
    {
        NodoHuffman raiz = NodoHuffman.construirArbol( frecuencias );
        StringBuilder texto = new StringBuilder( longitud );
        int posicion = 0;
        for( int i = 0; i < longitud; i++ )
        {
            // Con un solo carácter distinto la raíz es una hoja y cada carácter ocupa cero bits
            NodoHuffman nodo = raiz;
            while( !nodo.esHoja( ) )
            {
                boolean uno = ( bits[ posicion / 8 ] & ( 0x80 >>> ( posicion % 8 ) ) ) != 0;
                nodo = uno ? nodo.derecho : nodo.izquierdo;
                posicion++;
            }
            texto.append( nodo.caracter );
        }
        return new Texto( texto.toString( ) );
    }

    // -----------------------------------------------------------------
    // Métodos privados
    // -----------------------------------------------------------------

    /**
     * Asigna a cada hoja bajo el nodo dado su código: el prefijo seguido del camino desde el nodo.
     * @param nodo La raíz del subárbol, o null si el texto está vacío
     * @param prefijo El código del nodo
     * @param codigos El código de cada carácter, que se completa
     */
    private static void asignarCodigos( NodoHuffman nodo, String prefijo, Map<Character, String> codigos )
    {
        if( nodo == null )
        {
            return;
        }
        if( nodo.esHoja( ) )
        {
            codigos.put( nodo.caracter, prefijo );
        }
        else
        {
            asignarCodigos( nodo.izquierdo, prefijo + "0", codigos );
            asignarCodigos( nodo.derecho, prefijo + "1", codigos );
        }
    }
}
